// Stand-in for the Paper server's org.bukkit.event: events, listeners and their registry.
package org.bukkit.event

import org.bukkit.plugin.java.JavaPlugin

abstract class Event

interface Cancellable {
    var isCancelled: Boolean
}

interface Listener

annotation class EventHandler

/** One registry for all servers: each listener with the plugin that registered it. */
class HandlerList {
    companion object {
        internal val listeners = LinkedHashMap<Listener, JavaPlugin>()

        fun unregisterAll(listener: Listener) {
            listeners.remove(listener)
        }

        fun unregisterAll(plugin: JavaPlugin) {
            listeners.values.removeAll { it == plugin }
        }
    }
}
