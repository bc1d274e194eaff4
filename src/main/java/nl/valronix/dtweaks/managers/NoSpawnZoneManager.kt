package nl.valronix.dtweaks.managers

import java.io.File

import org.bukkit.NamespacedKey

/**
 * Chunks in which mobs may not spawn naturally, stored as "world x z" entries.
 */
class NoSpawnZoneManager {
    private val claimedChunks = mutableSetOf<String>()

    /**
     * Set by loadFromFile, so saveToFile writes back to the file the claims came from.
     */
    private lateinit var file: File

    /**
     * Example: world key minecraft:overworld with chunk 3, -2 gives "minecraft:overworld 3 -2".
     */
    private fun chunkKey(x: Int, z: Int, world: NamespacedKey): String {
        return "$world $x $z"
    }

    fun isChunkClaimed(x: Int, z: Int, world: NamespacedKey): Boolean {
        return chunkKey(x, z, world) in claimedChunks
    }

    /**
     * Returns false when the chunk was already claimed.
     */
    fun claimChunk(x: Int, z: Int, world: NamespacedKey): Boolean {
        return claimedChunks.add(chunkKey(x, z, world))
    }

    /**
     * Returns false when the chunk was not claimed.
     */
    fun unclaimChunk(x: Int, z: Int, world: NamespacedKey): Boolean {
        return claimedChunks.remove(chunkKey(x, z, world))
    }

    fun loadFromFile(file: File) {
        this.file = file
        // Loaded entries are added to any claims already in memory rather than replacing them.
        loadYaml<List<String>>(file)?.let { claimedChunks.addAll(it) }
    }

    /**
     * Must come after loadFromFile, because reading the lateinit file before it is set throws.
     */
    fun saveToFile() {
        saveYaml(file, claimedChunks.toList())
    }
}
