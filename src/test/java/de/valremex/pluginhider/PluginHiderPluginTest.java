/*
 * Drives the plugin end to end through StandInServer. Each start builds a server on the temporary
 * folder, grants bob the bypass permission and enables the plugin. Everything the plugin prints
 * collects in one buffer. The tests check the Settings.yml the plugin writes, which player
 * commands it stops and answers with its message, that a file edit takes effect once the scheduler
 * advances, and the disable log line.
 */
package de.valremex.pluginhider;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.StandInServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The plugin as the stand-in server loads it from plugin.yml and delivers player commands to it.
 */
class PluginHiderPluginTest {

	/**
	 * This is the exact file the first enable writes when no Settings.yml exists, and the key
	 * order is part of the check.
	 */
	private static final String DEFAULTS = "BypassPermissionEnabled: true\nBypassPermission: pluginhider.bypass\n"
			+ "PluginHiderMessage: 'Plugins (1): &aAweSomePlugin'\nHiddenCommands:\n- /plugins\n- /pl\n";

	@TempDir
	File folder;

	private final ByteArrayOutputStream output = new ByteArrayOutputStream();

	/**
	 * Each call builds a new server, which replaces the scheduler and plugin manager that Bukkit
	 * hands out, so events and ticks reach only the plugin enabled last.
	 */
	private StandInServer start() throws Exception {
		StandInServer server = new StandInServer(folder, new PrintStream(output, true, "UTF-8"));
		server.grant("bob", "pluginhider.bypass");
		server.enable();
		return server;
	}

	/**
	 * Emptying the buffer means each assertion sees only what was printed since the previous call.
	 */
	private String printed() throws Exception {
		String text = output.toString("UTF-8");
		output.reset();
		return text;
	}

	private File settingsFile() {
		return new File(folder, "plugins/PluginHider/Settings.yml");
	}

	private String read() throws Exception {
		return new String(Files.readAllBytes(settingsFile().toPath()), StandardCharsets.UTF_8);
	}

	private void write(String text) throws Exception {
		Files.write(settingsFile().toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void enableWritesTheDefaultsAndKeepsValuesAlreadyInTheFile() throws Exception {
		start();
		assertEquals("[PluginHider] Enabled.\n", printed());
		assertEquals(DEFAULTS, read());

		// A file holding one key keeps its value on the next enable, and the missing defaults are
		// appended after it.
		write("BypassPermission: staff.see\n");
		start();
		assertEquals("BypassPermission: staff.see\nBypassPermissionEnabled: true\n"
				+ "PluginHiderMessage: 'Plugins (1): &aAweSomePlugin'\nHiddenCommands:\n- /plugins\n- /pl\n", read());
	}

	@Test
	void hiddenCommandsAreStoppedForPlayersWithoutTheBypass() throws Exception {
		StandInServer server = start();
		printed();
		for (String command : new String[] { "/pl", "/PL", "/plugins" }) {
			server.command("alice", command);
			assertEquals("[to alice] Plugins (1): \u00A7aAweSomePlugin\n", printed());
		}
		// Only the exact command is hidden, whatever its case: with an argument it passes, and
		// /help is not listed. bob passes through his bypass permission.
		server.command("alice", "/pl extra");
		server.command("alice", "/help");
		server.command("bob", "/pl");
		assertEquals("alice issued server command: /pl extra\nalice issued server command: /help\n"
				+ "bob issued server command: /pl\n", printed());

		server.disable();
		// Turning the bypass off in the file means bob, who still holds the permission, gets the
		// message too.
		write(DEFAULTS.replace("BypassPermissionEnabled: true", "BypassPermissionEnabled: false"));
		server = start();
		printed();
		server.command("bob", "/pl");
		assertEquals("[to bob] Plugins (1): \u00A7aAweSomePlugin\n", printed());
	}

	@Test
	void settingsEditedWhileRunningTakeEffectWithin60Ticks() throws Exception {
		StandInServer server = start();
		write(DEFAULTS.replace("&aAweSomePlugin", "&cNone").replace("- /pl\n", "- /pl\n- /version\n"));
		// Sixty ticks are enough for the running plugin to reread the file, so the new message and
		// the added /version take effect without a restart.
		Bukkit.getScheduler().advance(60);
		printed();
		server.command("alice", "/version");
		assertEquals("[to alice] Plugins (1): \u00A7cNone\n", printed());
	}

	@Test
	void disableLogsDisabled() throws Exception {
		StandInServer server = start();
		printed();
		server.disable();
		assertEquals("[PluginHider] Disabled.\n", printed());
	}
}
