package nl.valronix.dlib

/**
 * Math helpers; the plugin builds one but calls none of its members yet.
 */
class MathHelper
