/*
 * Lists the eight element sprite kinds as enum constants with no further data.
 */
package ads.nokey.models;

public enum ElementSpriteType {
    plant, star, freez, sheeld, reback, time, clearall, bird;
}
