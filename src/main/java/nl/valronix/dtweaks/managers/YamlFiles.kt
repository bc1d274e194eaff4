package nl.valronix.dtweaks.managers

import java.io.File

import org.yaml.snakeyaml.DumperOptions
import org.yaml.snakeyaml.Yaml

/**
 * Block style keeps the state files one entry a line, so an admin can read and edit them.
 */
private val yaml = Yaml(DumperOptions().apply { defaultFlowStyle = DumperOptions.FlowStyle.BLOCK })

/**
 * A missing or empty file reads as null, which every manager takes as empty state.
 */
internal fun <T> loadYaml(file: File): T? {
    if (!file.exists()) {
        return null
    }
    return file.reader().use { yaml.load<T>(it) }
}

internal fun saveYaml(file: File, data: Any) {
    // Creates the plugin folder on the first save, since the writer fails if the parent directory
    // is missing.
    file.parentFile.mkdirs()
    file.writer().use { yaml.dump(data, it) }
}
