/*
 * Stand-in for Umeng's feedback reply (com.umeng.fb.model.Reply): one message of a conversation.
 */
package com.umeng.fb.model;

public class Reply {
}
