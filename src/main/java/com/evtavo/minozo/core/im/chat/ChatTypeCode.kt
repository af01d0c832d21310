/*
 * Closed set of message type singletons, each carrying a distinct Int code, running from 0 to 34
 * with no gaps. Because the class is sealed, a when over a ChatTypeCode is exhaustive without an
 * else branch. A raw Int is matched only by comparing it with each object's code, so a value
 * outside 0..34 matches no type.
 */
package com.evtavo.minozo.core.im.chat

sealed class ChatTypeCode(val code: Int) {

    data object notReadMessageType : ChatTypeCode(0)

    data object readMessageType : ChatTypeCode(1)

    data object helloMessageType : ChatTypeCode(2)


    /**
     * 上传标签类型
     */

    data object uploadLabelType : ChatTypeCode(3)

    /**
     * Codes follow declaration order, so inserting an object here and renumbering would shift the
     * Int of every later type.
     */
    data object textType : ChatTypeCode(4)

    data object imageType : ChatTypeCode(5)

    /**
     * 语音
     */
    data object voiceType : ChatTypeCode(6)

    data object faqType : ChatTypeCode(7)

    data object joinUpMessageType : ChatTypeCode(8)

    /**
     * 结束服务
     */
    data object closeType : ChatTypeCode(9)

    /**
     * life cycle 生命周期
     */
    data object lifeCycle : ChatTypeCode(10)


    /**
     * 服务是否在排队中
     */
    data object toServiceQueueMessage : ChatTypeCode(11)


    data object toServiceSuccessMessage : ChatTypeCode(12)


    data object serviceCloseType : ChatTypeCode(13)

    data object afterJoinType : ChatTypeCode(14)

    data object serviceJoinUpMessage : ChatTypeCode(15)

    data object updateCouponType : ChatTypeCode(16)


    data object updateOrderType : ChatTypeCode(17)


    data object praiseOrderType : ChatTypeCode(18)


    data object recordBeginType : ChatTypeCode(19)

    data object recordEndType : ChatTypeCode(20)

    // 非会话

    data object actionTransitionJoin : ChatTypeCode(21)

    data object invisibleLifecycleType : ChatTypeCode(22)

    // 非对话
    data object nonChatType : ChatTypeCode(23)

    data object openProductSupportType : ChatTypeCode(24)


    data object closeProductSupportType : ChatTypeCode(25)

    data object updateProductSupportType : ChatTypeCode(26)

    data object messageRevoke : ChatTypeCode(27)


    data object messageRevokeSuccess : ChatTypeCode(28)


    data object customTypeLabel : ChatTypeCode(29)


    data object kfCustomTypeLabel : ChatTypeCode(30)

    data object quickReadType : ChatTypeCode(31)


    data object dialogsUpdate : ChatTypeCode(32)


    data object waitForQueue :ChatTypeCode(33)


    /**
     * 34 is the highest code in use; a new type takes 35 to keep codes unique.
     */
    data object kfMessageType :ChatTypeCode(34)
}
