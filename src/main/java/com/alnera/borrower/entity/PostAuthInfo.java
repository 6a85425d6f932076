package com.alnera.borrower.entity;

public class PostAuthInfo {
}
