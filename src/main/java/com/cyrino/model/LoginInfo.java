package com.cyrino.model;

// 登录参数
public class LoginInfo {
}
