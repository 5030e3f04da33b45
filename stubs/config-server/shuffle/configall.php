{"about": "stand-in for the config server reply", "show_interstitial": true}
