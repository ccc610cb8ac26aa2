package com.apps.tomlinson.thefut17draftsimulator;

/**
 * Holds the player pool of card year 17. No screen here reads from it yet.
 */
public class players17 {
}
