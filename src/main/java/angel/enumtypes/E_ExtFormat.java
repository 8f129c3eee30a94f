/*
 * Choices for the extFormat option, persisted by ordinal, so order matters.
 */
package angel.enumtypes;

public enum E_ExtFormat {
    Wait,
    Pause,
    Default
}
