/*
 * Task priority levels; the core executor maps LOW and HIGH to thread priorities.
 */
package cz.obroria.bender.core.exec;

public enum PriorityExecuteLevel {

    LOW,
    BASE,
    HIGH
}
