/*
 * Declares no fields or methods, so instances carry nothing beyond their type.
 */
package cn.evmerix.freelove.bean;

public class LikeHostEvent {
}
