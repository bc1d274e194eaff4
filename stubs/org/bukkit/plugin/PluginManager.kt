// Stand-in for the Paper server's org.bukkit.plugin.PluginManager: registers listeners and calls
// their @EventHandler methods.
package org.bukkit.plugin

import org.bukkit.event.Event
import org.bukkit.event.EventHandler
import org.bukkit.event.HandlerList
import org.bukkit.event.Listener
import org.bukkit.plugin.java.JavaPlugin

class PluginManager {
    fun registerEvents(listener: Listener, plugin: JavaPlugin) {
        HandlerList.listeners[listener] = plugin
    }

    /** As on the server, a handler gets only events of exactly the class it names. */
    fun callEvent(event: Event) {
        for (listener in HandlerList.listeners.keys.toList()) {
            for (method in listener.javaClass.methods) {
                // Ignores priority and ignoreCancelled, unlike Paper.
                if (method.isAnnotationPresent(EventHandler::class.java) && method.parameterTypes.singleOrNull() == event.javaClass) {
                    method.invoke(listener, event)
                }
            }
        }
    }
}
