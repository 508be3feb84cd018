package com.tallatia.editorial

import androidx.appcompat.app.AppCompatActivity

/**
 * Host of the story-style "hypenet" slides, started from the news feed's preview row. Its callers
 * use only the class itself; the slide fragments it is meant to hold are not in the build yet.
 */
class HypenetActivity : AppCompatActivity()
