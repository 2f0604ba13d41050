/*
 * Declares no fields or methods; instances carry no data.
 */
package com.personal.baseutils.model;

public class CourseMemberInfo {
}
