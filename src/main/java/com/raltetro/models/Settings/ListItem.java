/*
 * Empty base class with no members; LogRecord extends it.
 */
package com.raltetro.models.Settings;

public class ListItem {
}
