package com.dornerio.tbapp.models.misc;

/** The cart a bundle is bought through. */
public class Cart {

    /** A bundle as the cart takes it: what it costs and the tests and products still to buy. */
    public static class CartProduct {
        public String pid;
        public int cost;
        public String title;
        public TestSpecificExam[] specificExams;
        public Course[] courses;
        public String buttonText;
        public String[] tests;
        public String[] products;
    }
}
