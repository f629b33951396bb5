package a.a.a;

/** Stand-in for an outside class known only by this name (not served): the type of an unused field. */
public class b_2 {
}
