// Stand-in for the Paper server's org.bukkit.event.inventory.PrepareSmithingEvent.
package org.bukkit.event.inventory

import org.bukkit.event.Event
import org.bukkit.inventory.SmithingInventory

class PrepareSmithingEvent(val inventory: SmithingInventory) : Event()
