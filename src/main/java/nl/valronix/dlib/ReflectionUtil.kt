package nl.valronix.dlib

/**
 * Reflection helpers; the plugin builds one but calls none of its members yet.
 */
class ReflectionUtil
