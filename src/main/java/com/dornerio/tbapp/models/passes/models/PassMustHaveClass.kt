package com.dornerio.tbapp.models.passes.models

/** The passes page's "why a pass is a must-have" row (its content is in its layout). */
class PassMustHaveClass
