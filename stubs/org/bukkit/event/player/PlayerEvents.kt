// Stand-in for the Paper server's org.bukkit.event.player: the player events the tweaks listen to.
package org.bukkit.event.player

import org.bukkit.block.Block
import org.bukkit.entity.Entity
import org.bukkit.entity.Player
import org.bukkit.event.Cancellable
import org.bukkit.event.Event
import org.bukkit.event.block.Action
import org.bukkit.inventory.EquipmentSlot

/**
 * Cancelling is a plain flag here; Bukkit's event starts cancelled when clickedBlock is null.
 */
class PlayerInteractEvent(val player: Player, val action: Action, val clickedBlock: Block?, val hand: EquipmentSlot?) : Event(), Cancellable {
    override var isCancelled = false
}

open class PlayerInteractEntityEvent(val player: Player, val rightClicked: Entity, val hand: EquipmentSlot) : Event(), Cancellable {
    override var isCancelled = false
}

class PlayerInteractAtEntityEvent(player: Player, rightClicked: Entity, hand: EquipmentSlot) : PlayerInteractEntityEvent(player, rightClicked, hand)
