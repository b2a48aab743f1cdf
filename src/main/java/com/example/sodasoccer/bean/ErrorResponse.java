/*
 * Subclass of RBResponse with no fields of its own; it carries only the inherited response string.
 */
package com.example.sodasoccer.bean;

public class ErrorResponse extends RBResponse {
}
