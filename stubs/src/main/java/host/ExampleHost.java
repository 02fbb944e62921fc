// Example host: plays a Bukkit server's part from a console, and no more. It loads the plug-ins
// named by its arguments ("Chester", "Herochat", or the path of a plug-in jar or classes folder
// with a plugin.yml), enables them in that order, then reads lines from standard input:
// "/label args" (the console runs a command), "NAME: /label args" (player NAME runs it),
// "NAME: text" (player NAME chats) and "stop".
package host;

import com.dthielke.herochat.Herochat;

import info.gomeow.chester.Chester;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ExampleHost {

	private final Logger log = Logger.getLogger("Minecraft");
	private final PrintStream out;
	private final Server server = new Server();
	private final CommandSender console;
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, Player> players = new HashMap<String, Player>();

	/** Loads the plug-ins into folder/plugins/NAME/ and enables them; prints to out. */
	public ExampleHost(File folder, PrintStream out, String... args) throws Exception {
		this.out = out;
		console = new CommandSender("CONSOLE", true, out);
		log.setUseParentHandlers(false);
		for (Handler handler : log.getHandlers()) {
			log.removeHandler(handler);
		}
		log.addHandler(new Handler() {
			public void publish(LogRecord r) {
				out.println("[" + r.getLevel() + "] " + r.getMessage() + (r.getThrown() == null ? "" : ": " + r.getThrown()));
			}

			public void flush() {
			}

			public void close() {
			}
		});
		for (String arg : args) {
			JavaPlugin plugin;
			String name = arg;
			Iterable<String> commands = Collections.emptyList();
			if (arg.equals("Chester")) {
				plugin = new Chester();
			} else if (arg.equals("Herochat")) {
				plugin = new Herochat();
				commands = List.of("ch", "msg");
			} else {
				URLClassLoader loader = new URLClassLoader(new URL[] {new File(arg).toURI().toURL()}, getClass().getClassLoader());
				URL url = loader.findResource("plugin.yml");
				if (url == null) {
					throw new IllegalArgumentException(arg + " is not Chester, Herochat or a plug-in with a plugin.yml");
				}
				Map<String, Object> yml;
				try (InputStream in = url.openStream()) {
					yml = new Yaml().load(in);
				}
				name = (String) yml.get("name");
				commands = ((Map<String, ?>) yml.get("commands")).keySet();
				plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
			}
			// Unlike Bukkit, which takes every plug-in's name and commands from its plugin.yml,
			// Chester and Herochat get built-in names and commands here.
			plugin.init(server, name, new File(folder, "plugins/" + name), commands);
			plugins.add(plugin);
		}
		// Plug-ins are enabled in argument order; Bukkit instead orders them by their declared
		// dependencies.
		for (JavaPlugin plugin : plugins) {
			server.getPluginManager().enablePlugin(plugin);
		}
	}

	/** Handles one console line; returns false on "stop". */
	public boolean line(String line) {
		line = line.trim();
		CommandSender sender = console;
		int colon = line.indexOf(": ");
		if (!line.startsWith("/") && colon > 0) {
			sender = players.computeIfAbsent(line.substring(0, colon), name -> new Player(name, out));
			line = line.substring(colon + 2).trim();
		}
		if (line.equals("stop") && sender == console) {
			return false;
		} else if (line.startsWith("/")) {
			String[] words = line.substring(1).split("\\s+");
			for (JavaPlugin plugin : plugins) {
				PluginCommand command = plugin.getCommand(words[0].toLowerCase());
				if (command != null && plugin.isEnabled() && command.getExecutor() != null) {
					command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
					return true;
				}
			}
			out.println("Unknown command: /" + words[0]);
		} else if (sender instanceof Player player && !line.isEmpty()) {
			Chester chester = (Chester) server.getPluginManager().getPlugin("Chester");
			// Chat reaches Chester through a direct call, not through a player chat event as on a
			// Bukkit server.
			boolean logged = chester != null && chester.isEnabled() && chester.chat(player, line);
			out.println("<" + player.getName() + "> " + line + (logged ? " [logged by Chester]" : " [not logged by Chester]"));
		} else if (!line.isEmpty()) {
			out.println("Type /label args, NAME: /label args, NAME: text, or stop");
		}
		return true;
	}

	/** Disables the enabled plug-ins, the last loaded first. */
	public void stop() {
		for (int i = plugins.size() - 1; i >= 0; i--) {
			if (plugins.get(i).isEnabled()) {
				server.getPluginManager().disablePlugin(plugins.get(i));
			}
		}
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
		ExampleHost host = new ExampleHost(new File("."), out, args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && host.line(line); line = in.readLine()) {
		}
		host.stop();
	}
}
