/*
 * Reuses the NIM UIKit one-to-one chat screen unchanged and adds no behaviour of its own.
 */
package cn.evmerix.freelove.ui.chat

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity

class CustomP2pMessageActivity : P2PMessageActivity()
