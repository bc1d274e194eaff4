// Stand-in for the Paper server's org.bukkit.block.data: plain block data, crop age and facing.
package org.bukkit.block.data

import org.bukkit.block.BlockFace

open class BlockData

class Ageable(var age: Int, val maximumAge: Int) : BlockData()

class Directional(var facing: BlockFace) : BlockData()
