package com.dornerio.tbapp.models.select.demo

/** The "view all" row closing a course's demo lessons list. */
class SelectDemoViewAll
