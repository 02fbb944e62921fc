// Stand-in for Chester's ChesterBroadcastEvent: the plug-in names it only as a parameter type.
package info.gomeow.chester.API;

import org.bukkit.event.Event;

public class ChesterBroadcastEvent extends Event {
}
