/*
 * Integer codes for custom attachment kinds; packData stores one under the type key, so SnapChat
 * is written as 2.
 */
package com.evdafen.im.session.extension;

/**
 * 自定义消息附件格式
 */
public interface CustomAttachmentType {
    // 云信sdk相关
    int Guess = 1;
    int SnapChat = 2;
    int Sticker = 3;
    int RTS = 4;
    int RedPacket = 5;// 红包消息
    int OpenedRedPacket = 6;// 已拆的红包消息
    int MyLocation = 7;//自定义地址消息
    int Course = 8;
    int MultiRetweet = 15;

}
