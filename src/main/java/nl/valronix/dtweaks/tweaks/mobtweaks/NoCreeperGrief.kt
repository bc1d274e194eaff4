package nl.valronix.dtweaks.tweaks.mobtweaks

import nl.valronix.dtweaks.tweaks.ITweak
import org.bukkit.entity.Creeper
import org.bukkit.entity.EntityType
import org.bukkit.event.EventHandler
import org.bukkit.event.HandlerList
import org.bukkit.event.Listener
import org.bukkit.event.entity.EntityExplodeEvent
import org.bukkit.plugin.java.JavaPlugin

/**
 * Tweak that keeps creeper explosions from breaking blocks while still producing an explosion.
 */
class NoCreeperGrief(private val plugin: JavaPlugin) : ITweak, Listener {
    override val identifier: String
        get() = "NoCreeperGrief"

    override val categories: List<String>
        get() = listOf("mobs", "survival")

    override fun onEnable() {
        plugin.server.pluginManager.registerEvents(this, plugin)
    }

    override fun onDisable() {
        HandlerList.unregisterAll(this)
    }

    @EventHandler
    fun onCreeperExplode(event: EntityExplodeEvent) {
        // Other explosions such as TNT or ghasts pass through untouched.
        if (event.entityType != EntityType.CREEPER) {
            return;
        }

        val creeper = event.entity as Creeper
        // Repeats the blast at the creeper's own power (doubled when charged), with fire and block
        // breaking both off; cancelling below then drops the original block-breaking blast.
        creeper.world.createExplosion(creeper.location, creeper.explosionRadius * (if (creeper.isPowered) 2f else 1f), false, false);
        event.isCancelled = true;
    }
}
