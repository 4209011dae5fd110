/*
 * Runs the report plug-in end to end: each test types console and player lines into a Server and
 * compares the printed messages. One buffer collects all output and type() empties it after each
 * batch, so each assertion sees only what the latest start or type call printed.
 */
package de.norlerio.report;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each test starts the stand-in server in target/server, which loads the plug-in from target/classes. */
class ReportTest {

	/**
	 * Messages arrive with § colour codes even though messages.yml stores them with &.
	 */
	private static final String PREFIX = "§8[§cReport§8] ";
	private static final Path FOLDER = Path.of("plugins/Report");
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private Server server;

	@BeforeEach
	void removeFiles() throws Exception {
		// Without these deletes, the first test's edited two-minute cooldown would survive and
		// break the five-minute expectation.
		Files.deleteIfExists(FOLDER.resolve("config.yml"));
		Files.deleteIfExists(FOLDER.resolve("messages.yml"));
	}

	private String start(String... lines) throws Exception {
		// A second call in one test builds a new server, so the plug-in is enabled again and
		// rereads the edited files.
		server = new Server(new PrintStream(output, true, UTF_8), new File("../classes"));
		return type(lines);
	}

	private String type(String... lines) {
		for (String line : lines) {
			server.run(line);
		}
		String printed = output.toString(UTF_8).trim();
		output.reset();
		return printed;
	}

	private static String read(String file) throws Exception {
		return Files.readString(FOLDER.resolve(file));
	}

	@Test
	void enablingWritesDefaultsAndKeepsEditedValues() throws Exception {
		assertEquals("[console] Report 1.0 enabled", start("join bob"));
		assertEquals("[bob] " + PREFIX + "§cYou do not have permissions to use that command!", type("bob /report x"));
		assertEquals("# In the data you can edit some settings\n\nreport:\n  times:\n    in:\n      minutes: 5\n", read("config.yml"));
		assertTrue(read("messages.yml").startsWith("# In this data you can edit the messages\n\nreport:\n  prefix: '&8[&cReport&8] '\n"));

		Files.writeString(FOLDER.resolve("config.yml"), "report:\n  times:\n    in:\n      minutes: 2\n");
		Files.writeString(FOLDER.resolve("messages.yml"), "report:\n  nopermission: '&1Edited'\n");
		start("join bob", "join alice report.send", "join carol report.admin", "alice /report bob");
		// The edited messages.yml has no prefix key, yet the prefix still appears, so missing
		// messages fall back to their defaults; the cooldown notice carries no prefix.
		assertEquals("[bob] " + PREFIX + "§1Edited\n[alice] §cYou can only report this player every §e2 §cMinutes!",
				type("bob /report x", "alice /report bob"));
		// Enabling again keeps the edited values instead of restoring the defaults.
		assertTrue(read("config.yml").endsWith("\n      minutes: 2\n"));
		assertTrue(read("messages.yml").contains("\n  nopermission: '&1Edited'\n"));
	}

	@Test
	void reportReachesEveryAdminAndConfirms() throws Exception {
		start("join alice report.send", "join bob", "join carol report.admin", "join dave report.admin report.send");
		// Admins are told in join order, dave included although he can also send, before alice
		// gets her confirmation.
		assertEquals("[carol] " + PREFIX + "§cThe user §ealice §creported §ebob §c!\n"
				+ "[dave] " + PREFIX + "§cThe user §ealice §creported §ebob §c!\n"
				+ "[alice] " + PREFIX + "§cYou reported the user §ebob§c!", type("alice /report bob"));
	}

	@Test
	void reporterWaitsTheConfiguredMinutes() throws Exception {
		start("join alice report.send", "join bob", "join carol report.admin", "alice /report bob");
		// Five minutes is 6000 ticks; after 5999, even a different target is refused, so the
		// cooldown belongs to the reporter.
		assertEquals("[alice] §cYou can only report this player every §e5 §cMinutes!", type("tick 5999", "alice /report carol"));
		// The last tick reaches 6000; endsWith is needed because carol, an admin, is notified
		// first.
		assertTrue(type("tick 1", "alice /report carol").endsWith("[alice] " + PREFIX + "§cYou reported the user §ecarol§c!"));
	}

	@Test
	void eachRefusalHasItsMessageAndStartsNoCooldown() throws Exception {
		start("join alice report.send", "join bob", "join mod report.bypass");
		assertEquals("[console] §cYou can use that command only ingame!", type("/report bob"));
		String alice = "\n[alice] " + PREFIX;
		// Carol joins before the bypass case and quits before the last one, so only the last case
		// meets the no-admin refusal.
		assertEquals((alice + "§c/report <user> §7- Report a user").repeat(2) + alice + "§cThe player you want to report is offline!"
				+ alice + "§cYou can not report yourself!" + alice + "§cYou can not report this player!"
				+ alice + "§cThere is no admin online! You can not report anyone!",
				"\n" + type("alice /report", "alice /report bob mod", "alice /report zed", "alice /report alice",
						"join carol report.admin", "alice /report mod", "quit carol", "alice /report bob"));
		// This success right after the six refusals shows that none of them started a cooldown.
		assertTrue(type("join carol report.admin", "alice /report bob").endsWith(alice + "§cYou reported the user §ebob§c!"));
	}
}
