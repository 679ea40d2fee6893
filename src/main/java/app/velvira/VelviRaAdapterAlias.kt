package app.velvira

/** The course selling list's adapter, under the name its spacing (ItemOffsetDecoration) looks for. */
typealias VelviRaAdapter = app.velvira.adapter.VelviRaAdapter
