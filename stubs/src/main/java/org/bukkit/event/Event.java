// Stand-in for Bukkit's Event: what a plug-in manager fires to listeners.
package org.bukkit.event;

/**
 * No abstract getHandlers, unlike Bukkit's Event.
 */
public abstract class Event {
}
