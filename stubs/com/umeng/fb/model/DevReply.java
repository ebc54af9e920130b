/*
 * Stand-in for Umeng's developer reply (com.umeng.fb.model.DevReply): a reply from the game's team.
 */
package com.umeng.fb.model;

public class DevReply extends Reply {
}
