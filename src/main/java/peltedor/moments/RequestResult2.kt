package peltedor.moments

/** A request for story groups waiting in MomentsQueue: what to call when they load or fail. */
interface RequestResult2
