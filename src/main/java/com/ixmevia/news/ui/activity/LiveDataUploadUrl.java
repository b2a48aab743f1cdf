/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.ixmevia.news.ui.activity;

public class LiveDataUploadUrl {
}
