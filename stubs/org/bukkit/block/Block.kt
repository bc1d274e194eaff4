// Stand-in for the Paper server's org.bukkit.block: a block kept by its world, and the dispenser's
// state and inventory.
package org.bukkit.block

import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.World
import org.bukkit.block.data.BlockData
import org.bukkit.inventory.Inventory
import org.bukkit.inventory.ItemStack

class Block(val world: World, val x: Int, val y: Int, val z: Int) {
    var type = Material.AIR
    var blockData = BlockData()
    val location get() = Location(world, x.toDouble(), y.toDouble(), z.toDouble())
    val state get() = if (type == Material.DISPENSER) Dispenser(this) else BlockState(this)
    internal val inventory by lazy { Inventory() }

    fun getRelative(modX: Int, modY: Int, modZ: Int) = world.getBlockAt(x + modX, y + modY, z + modZ)
    fun getRelative(face: BlockFace) = getRelative(face.modX, face.modY, face.modZ)

    /** Turns the block to air; no items drop here. */
    fun breakNaturally(tool: ItemStack): Boolean {
        val broken = type != Material.AIR
        type = Material.AIR
        return broken
    }
}

open class BlockState(val block: Block)

class Dispenser(block: Block) : BlockState(block) {
    val inventory get() = block.inventory
}

enum class BlockFace(val modX: Int, val modY: Int, val modZ: Int) {
    /**
     * Only two faces here; Bukkit's BlockFace has all the directions.
     */
    EAST(1, 0, 0), DOWN(0, -1, 0)
}
