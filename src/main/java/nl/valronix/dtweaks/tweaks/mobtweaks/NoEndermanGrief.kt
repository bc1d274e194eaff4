/*
 * Stops endermen from changing blocks by cancelling EntityChangeBlockEvent whenever the entity is
 * an enderman, so they can neither pick up nor place blocks. The listener is registered in
 * onEnable and removed in onDisable.
 */
package nl.valronix.dtweaks.tweaks.mobtweaks

import nl.valronix.dtweaks.tweaks.ITweak
import org.bukkit.entity.EntityType
import org.bukkit.event.EventHandler
import org.bukkit.event.HandlerList
import org.bukkit.event.Listener
import org.bukkit.event.entity.EntityChangeBlockEvent
import org.bukkit.plugin.java.JavaPlugin

class NoEndermanGrief(private val plugin: JavaPlugin): ITweak, Listener {
    override val identifier: String
        get() = "NoEndermanGrief"

    override val categories: List<String>
        get() = listOf("mobs", "survival")

    override fun onEnable() {
        plugin.server.pluginManager.registerEvents(this, plugin)
    }

    override fun onDisable() {
        HandlerList.unregisterAll(this)
    }

    @EventHandler
    fun onEndermanPickupBlock(event: EntityChangeBlockEvent) {
        // Block changes by any other entity, such as falling sand, keep their normal outcome.
        if (event.entityType != EntityType.ENDERMAN) {
            return
        }

        event.isCancelled = true
    }
}
