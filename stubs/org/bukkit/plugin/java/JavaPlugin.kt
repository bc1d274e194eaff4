// Stand-in for the Paper server's org.bukkit.plugin.java.JavaPlugin: the loader (the stand-in
// Main) sets the server, the name from plugin.yml and the data folder before onEnable.
package org.bukkit.plugin.java

import java.io.File

import org.bukkit.Server

abstract class JavaPlugin {
    lateinit var server: Server
    lateinit var name: String
    lateinit var dataFolder: File

    open fun onEnable() {}
    open fun onDisable() {}
}
