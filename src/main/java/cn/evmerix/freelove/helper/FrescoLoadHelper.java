/*
 * Class with no members, so it gives callers nothing to call.
 */
package cn.evmerix.freelove.helper;

public class FrescoLoadHelper {
}
