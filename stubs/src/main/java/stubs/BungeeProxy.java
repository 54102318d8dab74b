// Stand-in for the BungeeCord proxy: loads plugins/ through the API's own PluginManager and takes typed lines until "stop" (see README).
package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ReconnectHandler;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.api.scheduler.TaskScheduler;

public class BungeeProxy extends ProxyServer {

	private final Logger logger = Logger.getLogger("Proxy");
	private final PluginManager pluginManager = new PluginManager(this);
	private final Map<String, ProxiedPlayer> players = new HashMap<>();
	private final CommandSender console = sender(CommandSender.class, "CONSOLE", null);

	public static void main(String[] args) throws Exception {
		BungeeProxy proxy = new BungeeProxy();
		ProxyServer.setInstance(proxy);
		PluginManager manager = proxy.getPluginManager();
		manager.detectPlugins(proxy.getPluginsFolder());
		manager.loadPlugins();
		manager.enablePlugins();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			String[] word = line.split(" ");
			if (word[0].equals("join") && word.length > 1) {
				// Permissions are the words after the name, where BungeeCord takes them from the
				// groups in config.yml.
				ProxiedPlayer player = proxy.sender(ProxiedPlayer.class, word[1], List.of(word).subList(2, word.length));
				proxy.players.put(word[1], player);
				manager.callEvent(new PostLoginEvent(player, null, (event, error) -> {
					if (proxy.players.containsKey(word[1]))
						System.out.println("[" + word[1] + " joined]");
				}));
			} else if (line.startsWith("/")) {
				if (!manager.dispatchCommand(proxy.getConsole(), line.substring(1)))
					System.out.println("Unknown command: " + line);
			} else if (!line.contains(": ")) {
				System.out.println("[unknown line]");
			} else {
				ProxiedPlayer player = proxy.players.get(line.substring(0, line.indexOf(": ")));
				String command = line.substring(line.indexOf(": ") + 2).replaceFirst("^/", "");
				if (player == null)
					System.out.println("[" + line.substring(0, line.indexOf(": ")) + " is not online]");
				else if (!manager.dispatchCommand(player, command))
					player.sendMessage("Unknown command: /" + command);
			}
		}
		for (Plugin plugin : manager.getPlugins())
			plugin.onDisable();
	}

	// A player of the stand-in (a name and the permissions given at join) or the console (all permissions); what it is sent is printed.
	private <T extends CommandSender> T sender(Class<T> type, String name, List<String> permissions) {
		return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {type},
				(self, method, args) -> switch (method.getName()) {
					case "getName", "toString" -> name;
					case "hasPermission" -> permissions == null || permissions.contains(args[0]);
					case "sendMessage" -> {
						System.out.println("[to " + name + "] " + args[0]);
						yield null;
					}
					case "disconnect" -> {
						players.remove(name);
						System.out.println("[" + name + " disconnected: " + args[0] + "]");
						yield null;
					}
					// Any other method of CommandSender or ProxiedPlayer throws, so a plug-in that
					// calls one, such as getUniqueId, fails here though the call works on
					// BungeeCord.
					default -> throw new UnsupportedOperationException(method.getName());
				}));
	}

	private static <T> T no() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Returns the key itself, where BungeeCord looks up the translated message and fills in the
	 * arguments.
	 */
	public String getTranslation(String name, Object... args) { return name; }
	public Logger getLogger() { return logger; }
	public PluginManager getPluginManager() { return pluginManager; }
	public File getPluginsFolder() { return new File("plugins"); }
	/**
	 * Fixed and empty, so no command is disabled, where BungeeCord reads disabled_commands from
	 * config.yml.
	 */
	public Collection<String> getDisabledCommands() { return List.of(); }
	public CommandSender getConsole() { return console; }
	/**
	 * Every call on this config answers false, where BungeeCord returns the values read from
	 * config.yml.
	 */
	public ProxyConfig getConfig() { return (ProxyConfig) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ProxyConfig.class}, (self, method, args) -> false); }

	// Nothing calls the rest.
	public String getName() { return no(); }
	public String getVersion() { return no(); }
	public Collection<ProxiedPlayer> getPlayers() { return no(); }
	public ProxiedPlayer getPlayer(String name) { return no(); }
	public ProxiedPlayer getPlayer(UUID uuid) { return no(); }
	public Map<String, ServerInfo> getServers() { return no(); }
	public ServerInfo getServerInfo(String name) { return no(); }
	public ConfigurationAdapter getConfigurationAdapter() { return no(); }
	public void setConfigurationAdapter(ConfigurationAdapter adapter) { no(); }
	public ReconnectHandler getReconnectHandler() { return no(); }
	public void setReconnectHandler(ReconnectHandler handler) { no(); }
	public void stop() { no(); }
	public void stop(String reason) { no(); }
	public void registerChannel(String channel) { no(); }
	public void unregisterChannel(String channel) { no(); }
	public Collection<String> getChannels() { return no(); }
	public String getGameVersion() { return no(); }
	public int getProtocolVersion() { return no(); }
	public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) { return no(); }
	public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) { return no(); }
	public TaskScheduler getScheduler() { return no(); }
	public int getOnlineCount() { return no(); }
	public void broadcast(String message) { no(); }
	public void broadcast(BaseComponent... message) { no(); }
	public void broadcast(BaseComponent message) { no(); }
	public Collection<ProxiedPlayer> matchPlayer(String match) { return no(); }
	public Title createTitle() { return no(); }
	public Unsafe unsafe() { return no(); }
}
