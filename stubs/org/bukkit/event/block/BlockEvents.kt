// Stand-in for the Paper server's org.bukkit.event.block: the block events the tweaks listen to.
package org.bukkit.event.block

import org.bukkit.block.Block
import org.bukkit.entity.Player
import org.bukkit.event.Cancellable
import org.bukkit.event.Event
import org.bukkit.inventory.ItemStack

enum class Action { RIGHT_CLICK_BLOCK, PHYSICAL }

class BlockFadeEvent(val block: Block) : Event(), Cancellable {
    override var isCancelled = false
}

class BlockBreakEvent(val block: Block, val player: Player) : Event(), Cancellable {
    override var isCancelled = false
}

class BlockDispenseEvent(val block: Block, val item: ItemStack) : Event(), Cancellable {
    override var isCancelled = false
}
