package shapes

/** The rounded divider shape under the name the landing page's test series row imports. */
typealias DividerShape = app.shapes.DividerShape
