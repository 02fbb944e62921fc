package com.gmail.ebiggz.plugins.chesterherochat;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import host.ExampleHost;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Starts the plug-in in the example host, beside the Chester and Herochat stand-ins, and drives it with console lines. */
public class ChesterHerochatTest {

	/**
	 * Suffixes that the host adds after each player's chat line, telling whether Chester kept it.
	 */
	private static final String LOGGED = " [logged by Chester]\n", NOT_LOGGED = " [not logged by Chester]\n";

	/**
	 * A fresh root for every test, so each test starts without a config.yml or chat.log from
	 * another test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Takes everything the host prints, log records included; start and run clear it so that each
	 * returns only its own output.
	 */
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private ExampleHost host;

	/**
	 * Herochat's config must be on disk before the host is built, because its channels are read
	 * when it is enabled: Global (nick G), G (nick Gee) and Trade (nick T), in that order. A null
	 * config leaves the plug-in to write its default, and no plugins means Chester, Herochat and
	 * then this build, enabled in that order.
	 */
	private String start(String config, String... plugins) throws Exception {
		write("Herochat", "channels: [Global G, G Gee, Trade T]");
		if (config != null) {
			write("Chester-Herochat", config);
		}
		bytes.reset();
		// The constructor enables the plug-ins, so the startup log is in bytes when it returns.
		host = new ExampleHost(folder.getRoot(), new PrintStream(bytes, true, UTF_8), plugins.length > 0 ? plugins : new String[] {"Chester", "Herochat", "target/classes"});
		return bytes.toString(UTF_8);
	}

	private void write(String plugin, String config) throws Exception {
		File dir = new File(folder.getRoot(), "plugins/" + plugin);
		dir.mkdirs();
		Files.writeString(new File(dir, "config.yml").toPath(), config);
	}

	/**
	 * For example config("Trade", true, true, true) gives the four keys in the order the plug-in's
	 * config uses.
	 */
	private static String config(String channels, boolean logPrivateChat, boolean twitterStyle, boolean debug) {
		return "logIgnoreChannels: [" + channels + "]\nlogPrivateChat: " + logPrivateChat + "\ntwitterStylePrivateChat: " + twitterStyle + "\ndebugMessages: " + debug;
	}

	private String run(String... lines) {
		bytes.reset();
		for (String line : lines) {
			host.line(line);
		}
		return bytes.toString(UTF_8);
	}

	@Test
	public void startWritesTheDefaultConfigWhosePlaceholdersIgnoreNoChannel() throws Exception {
		assertTrue(start(null).endsWith("[INFO] [Chester-Herochat] ...Done!\n"));
		// The relative path is resolved from the working directory, the module folder, so the file
		// written must match the bundled resource byte for byte.
		assertEquals(Files.readString(Paths.get("src/main/resources/config.yml")), Files.readString(folder.getRoot().toPath().resolve("plugins/Chester-Herochat/config.yml")));
		// bob starts in Global, the first channel, and is logged, so the default list matches no
		// channel.
		assertEquals("<bob> hi" + LOGGED, run("bob: hi"));
	}

	@Test
	public void startWithoutChesterOrHerochatDisablesThePlugin() throws Exception {
		String started = start(null, "Herochat", "target/classes");
		assertTrue(started.contains("[SEVERE] [Chester-Herochat] Chester plugin was not found!\n"));
		assertTrue(started.endsWith("[INFO] [Chester-Herochat] Disabled!\n"));
		assertEquals("Unknown command: /chc\n", run("/chc"));
		// A second host in the same folder, this time without Herochat. Chester still logs bob
		// because the disabled plug-in has no listener, and /chc is unknown because the host skips
		// the commands of a disabled plug-in.
		assertTrue(start(null, "Chester", "target/classes").contains("[SEVERE] [Chester-Herochat] Herochat plugin was not found!\n"));
		assertEquals("<bob> hi" + LOGGED + "Unknown command: /chc\n", run("bob: hi", "/chc"));
	}

	@Test
	public void chatInListedChannelsIsNotLogged() throws Exception {
		// "global" matches Global ignoring case, "T" matches Trade by its nick, and "Nowhere"
		// matches nothing and is skipped with a warning.
		assertTrue(start(config("global, T, Nowhere", true, true, false)).contains("[WARNING] [Chester-Herochat] \"Nowhere\" is not a valid Herochat channel. Skipping.\n"));
		assertEquals("<bob> a" + NOT_LOGGED + "[to bob] Now chatting in Trade\n<bob> b" + NOT_LOGGED + "[to bob] Now chatting in G\n<bob> c" + LOGGED,
				run("bob: a", "bob: /ch Trade", "bob: b", "bob: /ch G", "bob: c"));
		// Only c, said in channel G, which is not in the list, reached Chester's file.
		assertEquals("c\n", Files.readString(folder.getRoot().toPath().resolve("plugins/Chester/chat.log")));
	}

	@Test
	public void privateChatIsNotLoggedWhenTheConfigSaysSo() throws Exception {
		start(config("", false, true, false));
		// "mail me@x" is logged because the @ does not come first. /msg puts bob in a conversation
		// channel, so psst counts as private chat.
		assertEquals("<bob> mail me@x" + LOGGED + "<bob> @ann hi" + NOT_LOGGED + "[to bob] Now chatting in bob+ann\n<bob> psst" + NOT_LOGGED, run("bob: mail me@x", "bob: @ann hi", "bob: /msg ann", "bob: psst"));
		write("Chester-Herochat", config("", false, false, false));
		run("/chc reload");
		// With the twitter style turned off, "@ann hi" is logged. cy is a new player and starts in
		// Global, because bob is still in the conversation.
		assertEquals("<cy> @ann hi" + LOGGED, run("cy: @ann hi"));
	}

	@Test
	public void commandsShowHelpAndReloadForAdminsOnly() throws Exception {
		start(config("", true, true, false));
		String help = "\u00a7eChester-Herochat Commands:\n\u00a76/chc reload\u00a77 - Reloads the config file.\n";
		assertEquals(help + help, run("/chc", "/chesterherochat"));
		String unrecognized = "\u00a7cUnrecognized command! Try \"/chc\"\n";
		assertEquals(unrecognized + unrecognized, run("/chc foo", "/chc a b"));
		write("Chester-Herochat", config("Global", true, true, false));
		// Players in the host have no permissions, so bob's reload is refused and "a" is still
		// logged, even though the file on disk now lists Global.
		assertEquals("[to bob] \u00a7cYou do not have permission for that!\n<bob> a" + LOGGED, run("bob: /chc reload", "bob: a"));
		assertTrue(run("/chc reload").endsWith("\u00a7e[Chester-Herochat] \u00a76Config reloaded!\n"));
		assertEquals("<bob> b" + NOT_LOGGED, run("bob: b"));
	}

	@Test
	public void debugMessagesPrintTheChecks() throws Exception {
		start(config("Trade", true, true, true));
		assertEquals("[INFO] [Chester-Herochat] [debug] Chester is trying to log! Running checks...\n"
				+ "[INFO] [Chester-Herochat] [debug] Does player active channel equal \"Trade\"? No!\n<bob> a" + LOGGED, run("bob: a"));
	}

	@Test
	public void stopDisablesThePlugin() throws Exception {
		start(null);
		bytes.reset();
		// "stop" from the console makes line return false; the host is then stopped as its main
		// method does.
		assertFalse(host.line("stop"));
		host.stop();
		assertEquals("[INFO] [Chester-Herochat] Disabled!\n", bytes.toString(UTF_8));
	}

	@Test
	public void configNamesMatchExactlyFirstThenTheFirstNameOrNickIgnoringCase() throws Exception {
		start(config("G", true, true, false));
		// The exact name G wins over Global's nick G, so only the channel G is ignored.
		assertEquals("<bob> a" + LOGGED + "[to bob] Now chatting in G\n<bob> b" + NOT_LOGGED, run("bob: a", "bob: /ch G", "bob: b"));
		write("Chester-Herochat", config("g", true, true, false));
		run("/chc reload");
		// No channel is named exactly "g", so the first channel whose name or nick matches
		// ignoring case is used: Global, through its nick G.
		assertEquals("<bob> c" + LOGGED + "[to bob] Now chatting in Global\n<bob> d" + NOT_LOGGED, run("bob: c", "bob: /ch Global", "bob: d"));
	}

	@Test
	public void reloadKeepsTheValuesOfKeysLeftOut() throws Exception {
		start(config("Global", true, true, false));
		write("Chester-Herochat", "debugMessages: false");
		run("/chc reload");
		// After the reload Global is still ignored, and "@ann b" in Trade is logged because
		// logPrivateChat is still true. The channel-change notice is removed so that only chat
		// lines are compared.
		assertEquals("<bob> a" + NOT_LOGGED + "<bob> @ann b" + LOGGED, run("bob: a", "bob: /ch Trade", "bob: @ann b").replace("[to bob] Now chatting in Trade\n", ""));
	}

	@Test
	public void twitterStyleNeedsAnAtFollowedByANonSpaceAtTheStart() {
		assertTrue(ChesterListener.twitterStyleCheck("@ann hi"));
		assertFalse(ChesterListener.twitterStyleCheck("mail me@x"));
		assertFalse(ChesterListener.twitterStyleCheck("@ alone"));
		assertFalse(ChesterListener.twitterStyleCheck("no at"));
	}
}
