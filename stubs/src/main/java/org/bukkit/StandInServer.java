/*
 * Stand-in for a Bukkit server (none can be had here); it does the host's part and no more. It loads the
 * plugin that plugin.yml on the class path names, gives it the data folder plugins/<name> and a logger
 * that prints "[<name>] <message>", and enables it. Each line of standard input, "<player> <message>",
 * is then delivered as that player's command, after the scheduler has advanced by the ticks passed
 * since the start (20 a second). At the end of input the plugin is disabled. Arguments such as
 * "alice=pluginhider.bypass" grant permissions.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public final class StandInServer {

	private static final long NANOS_PER_TICK = 50_000_000L;

	private final File folder;
	private final PrintStream out;
	private final Map<String, Set<String>> permissions = new HashMap<>();
	private final long start = System.nanoTime();
	private long ticks;
	private JavaPlugin plugin;

	/**
	 * A new server in the folder, printing to out; it replaces the plugin manager and scheduler.
	 */
	public StandInServer(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.pluginManager = new PluginManager();
		Bukkit.scheduler = new BukkitScheduler();
	}

	public void grant(String player, String permission) {
		permissions.computeIfAbsent(player, name -> new HashSet<>()).add(permission);
	}

	public JavaPlugin enable() throws Exception {
		Map<?, ?> description;
		try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();

		Logger logger = Logger.getAnonymousLogger();
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				out.println("[" + name + "] " + record.getMessage());
			}

			@Override
			public void flush() {
				out.flush();
			}

			@Override
			public void close() {
			}
		});
		plugin.init(new File(folder, "plugins/" + name), logger);
		plugin.setEnabled(true);
		return plugin;
	}

	public void command(String player, String message) {
		long now = (System.nanoTime() - start) / NANOS_PER_TICK;
		Bukkit.getScheduler().advance(now - ticks);
		ticks = now;

		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(
				new Player(player, permissions.getOrDefault(player, Collections.<String>emptySet()), out), message);
		Bukkit.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			out.println(player + " issued server command: " + message);
		}
	}

	public void disable() {
		plugin.setEnabled(false);
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("."), System.out);
		for (String grant : args) {
			String[] parts = grant.split("=", 2);
			server.grant(parts[0], parts[1]);
		}
		server.enable();

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			String[] parts = line.trim().split(" ", 2);
			if (parts.length == 2) {
				server.command(parts[0], parts[1]);
			}
		}
		server.disable();
	}
}
