// Stand-in for the Paper server's org.bukkit.event.entity: the entity events the tweaks listen to.
package org.bukkit.event.entity

import org.bukkit.block.Block
import org.bukkit.entity.Entity
import org.bukkit.entity.Item
import org.bukkit.event.Cancellable
import org.bukkit.event.Event

/** Every entity event the tweaks listen to can be cancelled. */
abstract class EntityEvent(open val entity: Entity) : Event(), Cancellable {
    val entityType get() = entity.type
    override var isCancelled = false
}

class EntityExplodeEvent(entity: Entity, val yield: Float) : EntityEvent(entity)

class EntityBreakDoorEvent(entity: Entity, val block: Block) : EntityEvent(entity)

class EntityChangeBlockEvent(entity: Entity, val block: Block) : EntityEvent(entity)

class EntityInteractEvent(entity: Entity, val block: Block) : EntityEvent(entity)

class CreatureSpawnEvent(entity: Entity, val spawnReason: SpawnReason) : EntityEvent(entity) {
    val location get() = entity.location

    enum class SpawnReason { NATURAL, SPAWNER }
}

class ItemDespawnEvent(override val entity: Item) : EntityEvent(entity) {
    val location get() = entity.location
}
