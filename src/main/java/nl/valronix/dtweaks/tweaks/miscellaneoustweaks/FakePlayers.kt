/*
 * Lets a player right-click a fake player to trade main-hand items with it, and removes every fake
 * player when the tweak is turned off. onEnable registers this listener; onDisable unregisters it
 * before asking FakePlayerManager to kill all fake players.
 */
package nl.valronix.dtweaks.tweaks.miscellaneoustweaks

import nl.valronix.dtweaks.DTweaks
import nl.valronix.dtweaks.fakeplayer.FakePlayer
import nl.valronix.dtweaks.managers.FakePlayerManager
import nl.valronix.dtweaks.tweaks.ITweak
import org.bukkit.craftbukkit.v1_20_R1.entity.CraftPlayer
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.HandlerList
import org.bukkit.event.Listener
import org.bukkit.event.player.PlayerInteractEntityEvent
import org.bukkit.inventory.EquipmentSlot

class FakePlayers(
    private val fakePlayerManager: FakePlayerManager,
    private val plugin: DTweaks
) : ITweak, Listener {
    override val identifier: String
        get() = "FakePlayers"

    override val categories: List<String>
        get() = listOf("players")

    override fun onEnable() {
        plugin.server.pluginManager.registerEvents(this, plugin)
    }

    override fun onDisable() {
        HandlerList.unregisterAll(this)
        fakePlayerManager.killAllFakePlayers()
    }

    @EventHandler
    fun onRightClickEntity(event: PlayerInteractEntityEvent) {
        // Only main-hand interactions go on, so the off-hand form of the event never triggers a
        // swap.
        if (event.hand != EquipmentSlot.HAND) {
            return
        }
        val fakePlayer = event.rightClicked as? Player ?: return
        // Only entities whose server handle is a FakePlayer go on, so ordinary players are never
        // swapped with.
        if ((fakePlayer as CraftPlayer).handle !is FakePlayer) {
            return
        }
        // Both stacks are copied before either slot is written, so each side receives what the
        // other held before the swap.
        val playerItem = event.player.inventory.itemInMainHand.clone()
        val fakePlayerItem = fakePlayer.inventory.itemInMainHand.clone()
        event.player.inventory.setItemInMainHand(fakePlayerItem)
        fakePlayer.inventory.setItemInMainHand(playerItem)
        fakePlayer.handle.tick()
    }
}
