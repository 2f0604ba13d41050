/*
 * Empty class body: no fields, constructors or methods.
 */
package com.personal.baseutils.model;

public class CourseMessageInfo {
}
