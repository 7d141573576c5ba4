/*
 * Empty class with no fields or methods, so an instance carries nothing but its type.
 */
package com.jalviza.pth.ui.exam.message;

public class ExamFinishEvent {
}
