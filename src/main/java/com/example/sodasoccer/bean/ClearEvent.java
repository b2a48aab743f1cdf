/*
 * Declares no fields or methods, so instances differ only by their type.
 */
package com.example.sodasoccer.bean;

public class ClearEvent {
}
